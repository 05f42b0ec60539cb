/*
 * Queries the phone-number rows of the contacts provider and groups them by contact id, in the
 * order each id first appears. Each Contact can be turned into a ContactBean.
 */
package com.zenmerex.vchat.base.util.contacts

import android.provider.ContactsContract

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.ContactBean

/**
 * Reads the phone's contacts through the system contacts provider: one entry per contact with all
 * of its numbers.
 */
object ContactsHelper {

    class Contact(val name: String, val phoneNumbers: List<String>) {
        fun toContactBean() = ContactBean(name = name, phoneNum = phoneNumbers)
    }

    fun getContacts(): List<Contact> {
        // The map is keyed by CONTACT_ID and its LinkedHashMap keeps first-seen order. Each pair
        // holds the display name and that contact's numbers.
        val numbers = LinkedHashMap<Long, Pair<String, MutableList<String>>>()
        // A null cursor from query leaves the list empty. Without the contacts read permission,
        // the provider throws SecurityException to the caller.
        WowoKit.applicationContext.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ), null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Spaces and dashes are stripped, so "12 34-56" becomes "123456". Rows with no
                // number are skipped, and duplicate numbers are kept.
                val number = cursor.getString(2)?.replace(Regex("[\\s-]"), "") ?: continue
                // Column indexes follow the projection: 0 is the id, 1 the name and 2 the number.
                // The name comes from the first row seen for that id.
                numbers.getOrPut(cursor.getLong(0)) { (cursor.getString(1) ?: "") to mutableListOf() }.second.add(number)
            }
        }
        return numbers.values.map { Contact(it.first, it.second) }
    }
}
