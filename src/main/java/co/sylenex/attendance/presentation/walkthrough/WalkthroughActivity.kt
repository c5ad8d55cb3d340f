/*
 * Shows a looping, auto-scrolling walkthrough of three pages and a button that opens phone-number
 * login. onCreate connects the pager to its adapter and keeps the dot indicator in step with
 * scroll progress. onPause and onResume stop and restart the auto scroll, and onDestroy detaches
 * the adapter.
 */
package co.sylenex.attendance.presentation.walkthrough

import android.content.Intent
import android.os.Bundle
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseDaggerActivity
import co.sylenex.attendance.data.dto.Walkthrough
import co.sylenex.attendance.presentation.loginphonenumber.LoginPhoneNumberActivity
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_walkthrough.*

class WalkthroughActivity : BaseDaggerActivity() {

    override fun initInjection() = AndroidInjection.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_walkthrough)
        // The adapter gets the fixed list from the companion, so the pages always appear in that
        // list's order.
        viewPager.adapter = WalkthroughPagerAdapter(this, walkthroughItems)
        // Read after the adapter is set, so the dot count reflects the adapter's items.
        pageIndicatorView.count = viewPager.indicatorCount
        // Forwards the position being selected and the scroll fraction to the indicator so the
        // dots move between pages; the third argument is always 0.
        viewPager.setOnIndicatorProgress { selectingPosition, progress ->
            pageIndicatorView.onPageScrolled(selectingPosition, progress, 0)
        }
        // Login starts without finishing this activity, so Back returns to the walkthrough.
        btnEnter.setOnClickListener {
            startActivity(Intent(this, LoginPhoneNumberActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the adapter on destroy drops the pager's reference to it and to the items it
        // holds.
        viewPager.adapter = null
    }

    override fun onPause() {
        super.onPause()
        // Auto scroll runs only while the activity is in the foreground; onResume starts it again.
        viewPager.pauseAutoScroll()
    }

    override fun onResume() {
        super.onResume()
        viewPager.resumeAutoScroll()
    }

    companion object {
        /**
         * Kept in the companion, so the list is built once and shared by every instance. Each
         * entry holds an image, a title and a description resource id, in that order.
         */
        private val walkthroughItems = listOf(
                Walkthrough(
                    R.drawable.img_walkthrough_schedule,
                    R.string.label_walkthrough_schedule,
                    R.string.label_walkthrough_schedule_desc
                ),
                Walkthrough(
                    R.drawable.img_walkthrough_cico,
                    R.string.label_walkthrough_cico,
                    R.string.label_walkthrough_cico_desc
                ),
                Walkthrough(
                    R.drawable.img_walkthrough_tracking,
                    R.string.label_walkthrough_tracking,
                    R.string.label_walkthrough_tracking_desc
                )
            )
    }

}
