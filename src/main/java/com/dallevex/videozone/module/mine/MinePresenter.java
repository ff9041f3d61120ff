/*
 * Wraps BasePresenter, passing its view object to the parent constructor and adding no behavior.
 */
package com.dallevex.videozone.module.mine;

import com.dallevex.keke.common.app.base.BasePresenter;

public class MinePresenter extends BasePresenter {
    public MinePresenter(Object v) {
        super(v);
    }
}
