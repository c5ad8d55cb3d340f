/*
 * Shows two report choices and opens RequestReportActivity with a "type" extra: 1 for the detail
 * tile (constDetail) or 2 for the summary tile (constSummary). onCreate sets the content view
 * before the toolbar and click setup, because the synthetic view references resolve against that
 * layout. The injected tracker is called once creation is done.
 */
package co.sylenex.attendance.presentation.reporttype

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseDaggerActivity
import co.sylenex.attendance.presentation.requestreport.RequestReportActivity
import co.sylenex.attendance.tour.ActivityTracker
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_report_type.*

class ReportTypeActivity: BaseDaggerActivity(), View.OnClickListener {

    companion object {

        /**
         * Builds the explicit intent callers use to open this screen; it carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ReportTypeActivity::class.java)
        }

    }

    @Inject
    lateinit var adminTourManager: ActivityTracker

    override fun initInjection() = AndroidInjection.inject(this)

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupClickListeners() {
        constDetail?.setOnClickListener(this)
        constSummary?.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_type)
        setupToolbar()
        setupClickListeners()
        adminTourManager.trackScreenStopped(this)
    }

    // RequestReportActivity reads the number under the same "type" key. A click on any other view
    // id is ignored.
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.constDetail -> {
                val intent = Intent(this, RequestReportActivity::class.java).apply {
                    putExtra("type", 1)
                }
                startActivity(intent)
            }
            R.id.constSummary -> {
                val intent = Intent(this, RequestReportActivity::class.java).apply {
                    putExtra("type", 2)
                }
                startActivity(intent)
            }
        }
    }

}
