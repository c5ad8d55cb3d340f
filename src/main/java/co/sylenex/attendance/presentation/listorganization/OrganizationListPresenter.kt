/*
 * Drives organization paging and selection over StaffRepository. loadOrganizations resets paging,
 * forwards each PagedList from observeStaffPages with a first-page flag based on the cursor, and
 * subscribes to pageSubject so each emitted index runs requestPage. reloadData raises pageCount;
 * each finished page raises currentPage and emits again while it is below pageCount.
 * selectOrganization fetches the staff record and reports the ids and admin flag to the view.
 */
package co.sylenex.attendance.presentation.listorganization

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.StaffRepository
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class OrganizationListPresenter(
    schedulerTransformers: SchedulerTransformers,
    private val organizationUserRepository: StaffRepository
) : BasePresenter<OrganizationListView>(schedulerTransformers), OrganizationListPresenterContract {

    /**
     * Serves as the paging cursor, read by getNextCursor and written by setNextCursor.
     */
    private var keyword: String? = null
    private var endReached: Boolean = false

    // paging state
    private var pageCount: Int = 0
    /**
     * Pages finished so far, compared with pageCount. Example: one reloadData call makes pageCount
     * 1 and emits 0; when that page succeeds, currentPage becomes 1, 1 < 1 is false, and chaining
     * stops.
     */
    private var currentPage: Int = 0
    private val pageSubject: PublishSubject<Int> by lazy { PublishSubject.create<Int>() }


    override fun selectOrganization(id: Long?) {
        val call = organizationUserRepository.getStaff(id ?: 0)

        apiCall(call = call,
            apiCode = 103,
            callback = {
                view?.onOrganizationSelected(it.id ?: 0, id ?: 0, it.isAdmin)
            })
    }

    override fun setLoading(endReached: Boolean) {
        this.endReached = endReached
    }

    override fun reloadData() {
        pageCount += 1
        Timber.d("add offset to: $pageCount")

        // While a page is loading, further reloads only raise pageCount; the finished page then
        // chains the next one.
        if (!isEndReached()) {
            pageSubject.onNext(currentPage)
        }
    }


    override fun getNextCursor(): String? = keyword

    override fun setNextCursor(cursor: String?) {
        keyword = cursor
    }

    fun isEndReached(): Boolean = endReached

    override fun loadOrganizations() {
        resetPaging()

        val observable = organizationUserRepository.observeStaffPages(PAGE_SIZE)

        subscribe(observable = observable,
            apiCode = 101,
            onNext = {
                if (isCursorEmpty()) {
                    view?.showOrganizations(it, true)
                } else {
                    view?.showOrganizations(it, false)
                }
            })

        // each emitted page index triggers the next page request
        subscribe(observable = pageSubject,
            apiCode = -1,
            onNext = {
                requestPage()
            })
    }

    private fun requestPage() {
        val observable = bindPaging(organizationUserRepository.getStaffCode(getNextCursor(), PAGE_SIZE))

        apiCall(call = observable,
            apiCode = 102,
            callback = {
                currentPage++
                if (currentPage < pageCount) {
                    pageSubject.onNext(currentPage)
                }
            })

    }

    companion object {
        /**
         * The same size is used for both the page stream and each page request.
         */
        private const val PAGE_SIZE = 999
    }
}
