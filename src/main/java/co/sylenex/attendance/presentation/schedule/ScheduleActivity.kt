/*
 * Hosts a two-tab pager with a work schedule fragment and a work hours fragment, under a toolbar
 * with up navigation. onCreate sets the content view before the action bar and pager, since both
 * read views from that layout. The menu's add actions reach a tab through the adapter's getItem at
 * a fixed index and a cast to ScheduleTabFragment, so both tab fragments have to implement that
 * interface.
 */
package co.sylenex.attendance.presentation.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseDaggerActivity
import co.sylenex.attendance.presentation.workhours.WorkHoursFragment
import co.sylenex.attendance.presentation.workschedule.WorkScheduleFragment
import co.sylenex.attendance.util.ui.TitledFragmentAdapter
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_schedule.*

class ScheduleActivity : BaseDaggerActivity() {

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    private var tabAdapter: TitledFragmentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupViewPager()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_schedule, menu)
        return true
    }

    // add_schedule goes to index 0 and add_workhours to index 1, matching the order of the
    // fragments list; if the fragment at that index does not implement ScheduleTabFragment, the
    // cast throws.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_schedule -> {
                tabAdapter?.run {
                    this.getItem(0)?.let {
                        (it as ScheduleTabFragment).onAddClicked()
                    }
                }
            }
            R.id.add_workhours -> {
                tabAdapter?.run {
                    this.getItem(1)?.let {
                        (it as ScheduleTabFragment).onAddClicked()
                    }
                }
            }
        }

        // Every item, handled or not, still goes to the base implementation, which decides the
        // return value.
        return super.onOptionsItemSelected(item)
    }

    private fun setupViewPager() {
        val tabTitles = arrayListOf(
            getString(R.string.label_work_schedule),
            getString(R.string.label_work_hours)
        )
        // Must stay in the same order as tabTitles, because the adapter pairs them by position.
        val fragments = arrayListOf(
            WorkScheduleFragment.newInstance(),
            WorkHoursFragment.newInstance()
        )
        tabAdapter = TitledFragmentAdapter(
            supportFragmentManager, tabTitles, fragments
        )
        viewPager?.adapter = tabAdapter
        tabLayout?.setupWithViewPager(viewPager)
    }

    companion object IntentFactory {
        fun createIntent(
            context: Context
        ) = Intent(context, ScheduleActivity::class.java)
    }
}
