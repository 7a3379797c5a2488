/*
 * Passes a caves battle-history page to the tab screen's update listener, along with a new bundle
 * saying whether another page exists.
 */
package app.callbacks2

import android.os.Bundle
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexBattleHistoryEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class CavesHistoryCallback(private val tabScreen: TabScreen, callback: ViewController.Callback?) :
    AbstractAsyncServiceCallback(callback) {

    override fun <E : Serializable?> onServiceResult(serializable: E) {
        val b =
            Bundle().apply {
                // A missing pagerData makes hasNextPage false. The cast throws if the result is
                // not a DorviDexBattleHistoryEntity.
                putBoolean(
                    "hasNextPage",
                    (serializable as DorviDexBattleHistoryEntity).pagerData?.hasNext()
                        ?: false
                )
            }
        // Goes to tabScreen.updateListener, so it runs even when callback is null.
        tabScreen.updateListener.onResult<DorviDexBattleHistoryEntity, TabScreen>(
            serializable,
            b
        )
    }
}
