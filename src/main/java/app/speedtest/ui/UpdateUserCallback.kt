package app.speedtest.ui

import android.content.Context
import android.widget.Toast
import app.util.SessionStore
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.SpeedTestAppTQC
import com.zalravex.solution.speed.test.rest.ApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the reply to linking a Google account. The linked Google email is applied locally only
 * when the server confirms; User holds no name, so the display name is not kept.
 */
class UpdateUserCallback(private val context: Context, private val fragment: AccountFragment, private val updatedName: String?, private val updatedEmail: String?) : Callback<ApiService.Response> {
    override fun onResponse(call: Call<ApiService.Response>, response: Response<ApiService.Response>) {
        // Success needs both an HTTP 2xx status and errorCode "0". A null body counts as failure.
        if (response.raw().isSuccessful) {
            val apiResponse = response.body()
            if (apiResponse?.errorCode == "0") {
                Toast.makeText(context, fragment.getString(R.string.account_update_success), Toast.LENGTH_SHORT).show()
                updateLocalUser()
            } else {
                Toast.makeText(context, fragment.getString(R.string.account_update_failed), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, fragment.getString(R.string.account_update_failed), Toast.LENGTH_SHORT).show()
        }
        // Runs on every response path, so the account view refreshes and the dialog closes even
        // after a failed update.
        fragment.updateAccountInfo()
        fragment.progressDialog?.dismiss()
    }

    /**
     * Transport failures arrive here instead of onResponse, and only a message is shown.
     */
    override fun onFailure(call: Call<ApiService.Response>, t: Throwable) {
        val fallbackMessage = fragment.getString(R.string.account_update_failed_unknown)
        AccountFragment.showMessage(fragment, fallbackMessage)
    }

    private fun updateLocalUser() {
        // Nothing is saved when no session response is held. The copies keep every other field,
        // and a null email clears the link.
        SpeedTestAppTQC.responseData?.let { currentResponse ->
            val updatedUser = currentResponse.data.user.copy(
                googleEmail = updatedEmail
            )
            val updatedData = currentResponse.data.copy(user = updatedUser)
            val updatedResponseData = currentResponse.copy(data = updatedData)
            SessionStore.saveUser(context, updatedResponseData, false)
        }
    }
}
