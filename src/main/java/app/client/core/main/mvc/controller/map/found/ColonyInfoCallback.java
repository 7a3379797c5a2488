package app.client.core.main.mvc.controller.map.found;

import android.os.Bundle;

import app.map.found.AnnexPointCallback;
import app.map.found.FoundBaseScreen;
import app.ui.controller.ViewController;

/**
 * The found options dialog's colony callback: the colony founding information is the annex
 * dispatcher's entity, so the dispatch step (FoundColonyAnnexFragment) opens with the extras fixed
 * at construction, as AnnexPointCallback does.
 */
public class ColonyInfoCallback extends AnnexPointCallback {

    public ColonyInfoCallback(FoundBaseScreen owner, ViewController.Callback callback, Bundle extras) {
        super(owner, callback, extras);
    }
}
