/*
 * Turns the reply to an unlink request into a toast and a local save. Only an HTTP success whose
 * body has errorCode "0" saves the edited session copy, and every other reply shows the generic
 * error text. After any reply, the fragment's account info is refreshed before its progress dialog
 * is dismissed. A transport failure skips both and only posts the error text through
 * AccountFragment.showMessage.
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
 * Clears the linked Google email and id locally once the server confirms the unlink. It works from
 * the responseData passed in, not from a fresh read of the session.
 */
class ClearUserCallback(private val context: Context, private val fragment: AccountFragment, private val responseData: ResponseData) : Callback<ApiService.Response> {
    override fun onResponse(call: Call<ApiService.Response>, response: Response<ApiService.Response>) {
        // A null body fails the errorCode check through the safe call, so it is reported as an
        // error.
        if (response.raw().isSuccessful) {
            val apiResponse = response.body()
            if (apiResponse?.errorCode == "0") {
                Toast.makeText(context, fragment.getString(R.string.account_cleardata_success), Toast.LENGTH_SHORT).show()
                // The three nested copies change only the two Google fields, so every other user
                // and session field is saved exactly as it was passed in.
                val updatedUser = responseData.data.user.copy(googleEmail = null, googleId = null)
                val updatedData = responseData.data.copy(user = updatedUser)
                val updatedResponseData = responseData.copy(data = updatedData)
                SessionStore.saveUser(context, updatedResponseData, false)
            } else {
                Toast.makeText(context, fragment.getString(R.string.error), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, fragment.getString(R.string.error), Toast.LENGTH_SHORT).show()
        }
        fragment.updateAccountInfo()
        fragment.progressDialog?.dismiss()
    }

    override fun onFailure(call: Call<ApiService.Response>, t: Throwable) {
        val fallbackMessage = fragment.getString(R.string.error)
        AccountFragment.showMessage(fragment, fallbackMessage)
    }
}
