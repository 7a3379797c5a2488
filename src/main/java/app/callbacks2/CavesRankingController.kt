/*
 * Loads one tab of the caves ranking through DorviDexService and hands each result to this
 * controller's own updateListener, with a hasNextPage flag in a new bundle. Each call creates a
 * new anonymous callback that is tied to the controller's current callback.
 */
package app.callbacks2

import android.os.Bundle
import app.ui.controller.BaseController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRankingEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.dorviDex.DorviDexService

class CavesRankingController : BaseController() {

    /**
     * tab may be null and is passed to loadRankingTab unchanged.
     */
    fun loadRanking(tab: Int?){
        (AsyncServiceFactory.createAsyncService(
            DorviDexService::class.java,
            object : AbstractAsyncServiceCallback(callback) {
                override fun <E : Serializable?> onServiceResult(serializable: E) {
                    updateListener.onResult<DorviDexRankingEntity, CavesRankingController>(
                        serializable,
                        Bundle().apply {
                            // A safe cast is used here, so a result of another type, or null,
                            // still reaches the listener, with hasNextPage set to false.
                            putBoolean(
                                "hasNextPage",
                                (serializable as? DorviDexRankingEntity)?.pagerData?.hasNext()
                                    ?: false
                            )
                        }
                    )
                }

            }
        ) as DorviDexService).loadRankingTab(tab)
    }

}
