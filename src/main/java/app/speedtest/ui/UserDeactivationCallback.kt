/*
 * Handles the server's reply for AccountFragment. On success it saves a copy of the given response
 * with the user marked unverified; on an error reply or a failed call it reports busy servers.
 */
package app.speedtest.ui

import android.content.Context
import android.widget.Toast
import app.speedtest.ui.AccountFragment
import app.util.SessionStore
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.model.ResponseData
import com.zalravex.solution.speed.test.rest.ApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UserDeactivationCallback(
    private val context: Context,
    private val fragment: AccountFragment,
    private val responseData: ResponseData
) :
    Callback<ApiService.Response?> {
    override fun onFailure(call: Call<ApiService.Response?>, t: Throwable) {
        val errorMessage = fragment.getString(R.string.temp_our_servers_are_busy_please_try_again_later)
        AccountFragment.showMessage(fragment, errorMessage)
    }

    override fun onResponse(call: Call<ApiService.Response?>, response: Response<ApiService.Response?>) {
        // As with activation, only an HTTP success with errorCode "0" counts as success.
        if (response.raw().isSuccessful && response.body()?.errorCode == "0") {
            Toast.makeText(context, fragment.getString(R.string.temp_account_deactivated), Toast.LENGTH_SHORT)
                .show()
            // Works from the responseData passed in at construction, not from a cached copy.
            val user = responseData.data.user
            val newUser = user.copy(
                isVerify = false
            )
            val newData = responseData.data.copy(user = newUser)
            val newResponseData = responseData.copy(data = newData)
            SessionStore.saveUser(context, newResponseData, false)
        } else {
            Toast.makeText(context, fragment.getString(R.string.temp_our_servers_are_busy_please_try_again_later), Toast.LENGTH_SHORT)
                .show()
        }
        // After any reply, success or not, the dialog closes and the account view is refreshed.
        fragment.progressDialog?.dismiss()
        fragment.updateAccountInfo()
    }
}
