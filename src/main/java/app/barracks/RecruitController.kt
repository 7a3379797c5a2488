/*
 * Gets a recruit async service from the factory and sends its result to BarracksRecruitView with
 * the bundle given when the service was made. saveState and restoreState each build a fresh
 * service through getRecruitService, then call loadNext or loadPrevious on it.
 */
package app.barracks

import android.os.Bundle
import app.ui.controller.BaseController
import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.barracks.BarracksRecruitAsyncService
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView

class RecruitController : BaseController() {
    override fun saveState(params: Bundle) {
        getRecruitService(params).loadNext()
    }

    override fun restoreState(params: Bundle) {
        getRecruitService(params).loadPrevious("prev")
    }

    fun getRecruitService(params: Bundle?): BarracksRecruitAsyncService {
        // Uses the factory's dedicated getRecruitService rather than the generic
        // createAsyncService used by the other controllers.
        return AsyncServiceFactory.getRecruitService(RecruitCallback(params, callback))
    }

    internal class RecruitCallback(private val bundle: Bundle?, callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
        override fun <E : Serializable?> onServiceResult(entity: E) {
            // The cast below throws if the service returns anything other than a recruit entity.
            if (callback != null) {
                val recruitEntity = entity as BarracksRecruitEntity
                callback.onResult(ScreenRequest(BarracksRecruitView::class.java, recruitEntity, bundle))
            }
        }
    }
}
