// Stand-in for androidx.paging:paging-rxjava2 (not served here): only the members this app calls.
package androidx.paging;

import java.util.concurrent.Executor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds a stream of PagedLists over a DataSource.Factory: a first list at subscription, then a
 * new list, starting near the last loaded key, each time the current DataSource is invalidated.
 * Lists are built and pages fetched on the io scheduler; PagedList callbacks and emissions arrive on
 * the main thread.
 */
public final class RxPagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;

    public RxPagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        if (config == null) {
            throw new IllegalArgumentException("PagedList.Config must be provided");
        }
        if (dataSourceFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    /**
     * The schedulers are fixed here: the main thread for notifications and Schedulers.io() for
     * fetching. The first list also always starts from a null key. The library's builder lets
     * callers choose both schedulers and an initial load key.
     */
    public Observable<PagedList<Value>> buildObservable() {
        Scheduler notify = AndroidSchedulers.mainThread();
        Scheduler fetch = Schedulers.io();
        Executor notifyExecutor = command -> notify.scheduleDirect(command);
        Executor fetchExecutor = command -> fetch.scheduleDirect(command);
        return Observable
                .create(new PagedListSource<>(config, dataSourceFactory,
                        notifyExecutor, fetchExecutor))
                .observeOn(notify)
                .subscribeOn(fetch);
    }

    public Flowable<PagedList<Value>> buildFlowable(BackpressureStrategy backpressureStrategy) {
        return buildObservable().toFlowable(backpressureStrategy);
    }

    /**
     * One subscription: owns the current DataSource and rebuilds the list when it is invalidated.
     */
    private static final class PagedListSource<Key, Value> implements ObservableOnSubscribe<PagedList<Value>>,
            DataSource.InvalidatedCallback, Cancellable, Runnable {

        private final PagedList.Config config;
        private final DataSource.Factory<Key, Value> factory;
        private final Executor notifyExecutor;
        private final Executor fetchExecutor;

        private DataSource<Key, Value> dataSource;
        private PagedList<Value> list;
        private ObservableEmitter<PagedList<Value>> emitter;

        PagedListSource(PagedList.Config config, DataSource.Factory<Key, Value> factory, Executor notifyExecutor,
                Executor fetchExecutor) {
            this.config = config;
            this.factory = factory;
            this.notifyExecutor = notifyExecutor;
            this.fetchExecutor = fetchExecutor;
        }

        @Override
        public void subscribe(ObservableEmitter<PagedList<Value>> emitter) {
            this.emitter = emitter;
            emitter.setCancellable(this);
            emitter.onNext(createPagedList());
        }

        @Override
        public void onInvalidated() {
            if (emitter != null && !emitter.isDisposed()) {
                fetchExecutor.execute(this);
            }
        }

        @Override
        public void run() {
            if (!emitter.isDisposed()) {
                emitter.onNext(createPagedList());
            }
        }

        @Override
        public void cancel() {
            if (dataSource != null) {
                dataSource.removeInvalidatedCallback(this);
            }
        }

        @SuppressWarnings("unchecked")
        private PagedList<Value> createPagedList() {
            Key key = list != null ? (Key) list.getLastKey() : null;
            do {
                if (dataSource != null) {
                    dataSource.removeInvalidatedCallback(this);
                }
                dataSource = factory.create();
                dataSource.addInvalidatedCallback(this);
                list = new PagedList.Builder<>(dataSource, config)
                        .setNotifyExecutor(notifyExecutor)
                        .setFetchExecutor(fetchExecutor)
                        .setInitialKey(key)
                        .build();
            } while (list.isDetached());
            return list;
        }
    }
}
