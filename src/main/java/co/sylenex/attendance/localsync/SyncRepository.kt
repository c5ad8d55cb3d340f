/*
 * Gives subclasses Rx Single extensions that map remote results to local entities with a mapper
 * created once on first use. They run an optional onSync callback on success and upsert the
 * results through a LocalDao while passing them downstream unchanged.
 */
package co.sylenex.attendance.localsync

import io.reactivex.Single

abstract class SyncRepository<REMOTE, LOCAL : TimestampedEntity> {

    private val mapperLazy: Lazy<Mapper<REMOTE, LOCAL>> =
        lazy {
            createMapper()
        }

    val mapper: Mapper<REMOTE, LOCAL>
        get() = mapperLazy.value

    abstract fun createMapper(): Mapper<REMOTE, LOCAL>

    fun Single<List<REMOTE>>.mapListToLocalData(onSync: ((List<LOCAL>) -> Unit)? = null): Single<List<LOCAL>> =
        map {
            mapper.mapList(it)
        }
            .doOnSuccess { onSync?.invoke(it) }

    fun Single<REMOTE>.mapToLocalData(onSync: ((LOCAL) -> Unit)? = null): Single<LOCAL> =
        map {
            mapper.map(it)
        }
            .doOnSuccess { onSync?.invoke(it) }

    fun Single<List<LOCAL>>.syncListToDatabase(dao: LocalDao<LOCAL>): Single<List<LOCAL>> =
        doOnSuccess {
            // Only items whose found id is -1 are inserted, and stored ones are left untouched.
            dao.upsertAll(it)
        }

    fun Single<LOCAL>.syncToDatabase(dao: LocalDao<LOCAL>): Single<LOCAL> =
        doOnSuccess {
            dao.upsert(it)
        }
}
