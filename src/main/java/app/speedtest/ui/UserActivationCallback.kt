package app.speedtest.ui

import android.content.Context
import android.widget.Toast
import app.speedtest.callbacks.ApiCallback
import app.speedtest.callbacks.Deferred
import app.speedtest.callbacks.Result
import app.util.Util
import com.zalravex.solution.speed.test.R
import com.zalravex.solution.speed.test.SpeedTestAppTQC
import com.zalravex.solution.speed.test.activity.MainActivityTQC
import com.zalravex.solution.speed.test.rest.ApiService

internal class UserActivationCallback(
    private val context: Context,
    private val fragment: ResendCodeFragment
) : ApiCallback<ApiService.Response?> {
    override fun onFailure(call: Deferred<ApiService.Response?>, t: Throwable) {
        val errorMessage =
            fragment.getString(R.string.request_failed_try_again)
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(call: Deferred<ApiService.Response?>, response: Result<ApiService.Response?>) {
        if (response.raw.isSuccessful && response.body?.errorCode == "0") {
            Toast.makeText(context, fragment.getString(R.string.temp_account_activated), Toast.LENGTH_SHORT).show()
            SpeedTestAppTQC.responseData?.let {
                val user = it.data.user
                val newUser = user.copy(
                    deactivated = true
                )
                val newData = it.data.copy(user = newUser)
                val responseData = it.copy(data = newData)
                Util.saveUserData(context, responseData, false)
            }
            val activity = fragment.activity
            if (activity is MainActivityTQC) {
                activity.showFragmentOne()
            }
        } else {
            Toast.makeText(
                context,
                fragment.getString(R.string.request_failed_try_again),
                Toast.LENGTH_SHORT
            ).show()
        }
        fragment.loadingDialog?.dismiss()
    }
}
