package com.brinoren.mvp;

public abstract class AbstractPresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * Stops the presenter's pending work; a presenter that has some overrides this.
     */
    public void clearDisposable() {
    }
}
