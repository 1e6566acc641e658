/*
 * Creates a phone contact as one empty raw contact plus two data rows linked by its id, and
 * deletes contacts by display name.
 */
package com.callavan.bigfans.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

/**
 * Writes and deletes contacts through the Contacts provider.
 */
public class AddFans {

    public static void WriteFans(Context context, String name, String tel) {
        ContentResolver resolver = context.getContentResolver();
        // An empty insert yields a new raw contact whose URI ends in the id that the data rows
        // below refer to.
        Uri rawContact = resolver.insert(RawContacts.CONTENT_URI, new ContentValues());
        long rawContactId = ContentUris.parseId(rawContact);

        ContentValues values = new ContentValues();
        // Both data rows carry the same rawContactId, which is what groups name and number into
        // one contact.
        values.put(Data.RAW_CONTACT_ID, rawContactId);
        values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        values.put(StructuredName.DISPLAY_NAME, name);
        resolver.insert(Data.CONTENT_URI, values);

        values = new ContentValues();
        values.put(Data.RAW_CONTACT_ID, rawContactId);
        values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        values.put(Phone.NUMBER, tel);
        values.put(Phone.TYPE, Phone.TYPE_MOBILE);
        resolver.insert(Data.CONTENT_URI, values);
    }

    public static void deleteContact(Context context, String name) {
        // Deletes every raw contact whose display name equals name exactly, so several fans saved
        // under one name go together.
        context.getContentResolver().delete(RawContacts.CONTENT_URI,
                ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[]{name});
    }
}
