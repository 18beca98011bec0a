/*
 * Wraps each post in a BusData holding the event and its payload, and toFlowable filters the
 * stream by type, so subscribing to BusData.class yields every post.
 */
package com.brinoren.bus;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * App-wide event bus: what is posted reaches every subscriber, in any activity.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    /**
     * Serialized so posts from several threads are delivered one at a time; nothing posted before
     * a subscription is replayed.
     */
    private final FlowableProcessor<Object> mBus = PublishProcessor.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(BusData.Event event, Object data) {
        BusData busData = new BusData(event);
        busData.setData(data);
        mBus.onNext(busData);
    }

    public <T> Flowable<T> toFlowable(Class<T> type) {
        return mBus.ofType(type);
    }

    public interface OnSubscriptionsListener {
        void subscribe(BusData busData);
    }
}
