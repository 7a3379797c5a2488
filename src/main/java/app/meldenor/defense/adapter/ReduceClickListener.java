/*
 * On click, calls reduce on the world boss async service with the custom info's special action
 * name. The result goes to a WorldBossEntityCallback built from the view's controller and that
 * controller's callback.
 */
package app.meldenor.defense.adapter;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;

import app.renlarel.WorldBossEntityCallback;
import app.renlarel.WorldBossLoader;
import app.ui.list.AbstractView;
import app.ui.list.ListContract;

// Lambda listener: handles reduce action on WorldBoss custom info.
public final class ReduceClickListener implements View.OnClickListener {
    public final ListContract fragment;
    public final WorldBossEntity.CustomInfo customInfo;

    @Override
    public final void onClick(View view) {
        // The ListContract passed in must be an AbstractView whose controller is a
        // WorldBossLoader; otherwise these casts throw ClassCastException.
        AbstractView abstractView = (AbstractView) this.fragment;
        WorldBossEntity.CustomInfo customInfo = this.customInfo;
        WorldBossLoader worldBossLoader = (WorldBossLoader) abstractView.controller;
        String specialActionName = customInfo.getSpecialActionName();
        AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class, new WorldBossEntityCallback(worldBossLoader, worldBossLoader.callback)).reduce(specialActionName);
    }

    public ReduceClickListener(ListContract fragment, WorldBossEntity.CustomInfo customInfo) {
        this.fragment = fragment;
        this.customInfo = customInfo;
    }
}
