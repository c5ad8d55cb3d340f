/*
 * Hosts the weekly roster screen. It reads the roster type, organization user id and name from the
 * launching intent's extras, then places a RosterWeeklyFragment built from them into the fragment
 * container. It also acts as the ToolbarHost, so the fragment can hand its toolbar to the activity
 * to be used as the action bar.
 */
package co.sylenex.attendance.presentation.rosterweekly

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseDaggerActivity
import co.sylenex.attendance.presentation.main.ToolbarHost
import dagger.android.AndroidInjection

class RosterWeeklyActivity : BaseDaggerActivity(), ToolbarHost {

  private var rosterType: String = ""
  /**
   * Overwritten in onCreate, so the -1 start value is never read by showRosterFragment.
   */
  private var organizationUserId: Long = -1
  private var organizationUserName: String = ""

  override fun initInjection() {
    AndroidInjection.inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_roster_weekly)
    rosterType = intent?.extras?.getString("type").orEmpty()
    // When the key is absent, Bundle.getLong returns 0, and when there are no extras the elvis
    // operator gives 0, so a missing id becomes 0.
    organizationUserId = intent?.extras?.getLong("organization_user_id") ?: 0
    organizationUserName = intent?.extras?.getString("organization_user_name").orEmpty()
    showRosterFragment()
  }

  /**
   * Creates and attaches the roster fragment for the roster type and organization user.
   */
  private fun showRosterFragment() {
    val fragment = RosterWeeklyFragment.newInstance(
      roleType = rosterType,
      organizationUserId = organizationUserId,
      organizationUserName = organizationUserName
    )
    // replace removes whatever fragment the container already holds, so the container never holds
    // two roster fragments.
    supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
  }

  override fun setToolbar(toolbar: Toolbar) {
    setSupportActionBar(toolbar)
    // Shows the up arrow; the shown code does not handle its clicks.
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
  }
}
