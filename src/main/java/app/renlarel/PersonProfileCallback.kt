/*
 * Opens ProfileTabsFragment for a person once their profile tab data arrives.
 */
package app.renlarel

import android.os.Bundle
import app.meldenor.profile3.ProfileTabsFragment
import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.ProfileTabEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class PersonProfileCallback(private val personId: Int, private val targetType: Int, callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable?> onServiceResult(model: E) {
        // With a null callback nothing happens, and currentPersonId is not set on the result
        // either.
        if (callback != null) {
            (model as ProfileTabEntity).currentPersonId = personId
            // A new bundle is built each time. personId and TARGET_TYPE come from the constructor,
            // isPendingToCourt is always false and isFromSendMeldeNorToMissionScreen is always
            // true.
            val bundle = Bundle().apply {
                putInt("personId", personId)
                putBoolean("isPendingToCourt", false)
                putBoolean("isFromSendMeldeNorToMissionScreen", true)
                putInt("TARGET_TYPE", targetType)
            }
            callback.onResult(ScreenRequest(ProfileTabsFragment::class.java, model, bundle))
        }
    }
}
