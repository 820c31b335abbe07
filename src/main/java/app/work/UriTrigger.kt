/*
 * Pairs a Uri with a descendants flag; equality and hashing both use the two fields, so equal
 * triggers work as the same set or map key.
 */
package app.work

import android.net.Uri

class UriTrigger(val uri: Uri, val triggersForDescendants: Boolean) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as UriTrigger

    if (uri != other.uri) return false
    if (triggersForDescendants != other.triggersForDescendants) return false

    return true
  }

  override fun hashCode(): Int {
    var result = uri.hashCode()
    result = 31 * result + triggersForDescendants.hashCode()
    return result
  }
}
