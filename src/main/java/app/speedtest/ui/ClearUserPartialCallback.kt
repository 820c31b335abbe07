/*
 * Turns the reply to a history-clear request into a toast and a local save, with the same checks
 * as ClearUserCallback but with history-specific success and failure texts. Here the progress
 * dialog is dismissed before the account info is refreshed. A transport failure only posts the
 * failure text through AccountFragment.showMessage.
 */
package app.speedtest.ui

import android.content.Context
import android.widget.Toast
import app.util.SessionStore
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.model.ResponseData
import com.zalravex.solution.speed.test.rest.ApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Same flow as ClearUserCallback, but only isVerify is reset, leaving the emails untouched.
 */
class ClearUserPartialCallback(private val context: Context, private val fragment: AccountFragment, private val responseData: ResponseData) : Callback<ApiService.Response> {
    override fun onResponse(call: Call<ApiService.Response>, response: Response<ApiService.Response>) {
        if (response.raw().isSuccessful) {
            val apiResponse = response.body()
            // Confirmation needs both an HTTP success and errorCode "0". A null body fails the
            // safe-call check and gets the failure toast.
            if (apiResponse?.errorCode == "0") {
                Toast.makeText(context, fragment.getString(R.string.account_cleardata_history_success), Toast.LENGTH_SHORT).show()
                val updatedUser = responseData.data.user.copy(isVerify = false)
                val updatedData = responseData.data.copy(user = updatedUser)
                val updatedResponseData = responseData.copy(data = updatedData)
                // The save starts from the snapshot given to the constructor, and the copies alter
                // nothing but isVerify.
                SessionStore.saveUser(context, updatedResponseData, false)
            } else {
                Toast.makeText(context, fragment.getString(R.string.account_cleardata_history_failed), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, fragment.getString(R.string.account_cleardata_history_failed), Toast.LENGTH_SHORT).show()
        }
        fragment.progressDialog?.dismiss()
        fragment.updateAccountInfo()
    }

    override fun onFailure(call: Call<ApiService.Response>, t: Throwable) {
        val fallbackMessage = fragment.getString(R.string.account_cleardata_history_failed)
        AccountFragment.showMessage(fragment, fallbackMessage)
    }
}
