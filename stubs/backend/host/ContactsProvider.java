// Stand-in for the device's contacts provider (authority com.android.contacts), which Robolectric lacks: the phone
// rows of contacts held in memory, answering the queries the contact picker's result URIs make. A test registers it
// with Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY).
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import java.util.ArrayList;
import java.util.List;

public class ContactsProvider extends ContentProvider {

    private static final String[] COLUMNS = {Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER};
    private static final List<Object[]> phones = new ArrayList<>();

    /** Adds a contact with one phone number; returns the URI of its phone row, as the contact picker gives it. */
    public static synchronized Uri addContact(String name, String number) {
        long id = phones.size() + 1;
        phones.add(new Object[] {id, name, number});
        return ContentUris.withAppendedId(Phone.CONTENT_URI, id);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The phone rows, or the one row a .../phones/{id} URI names. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        String last = uri.getLastPathSegment();
        synchronized (ContactsProvider.class) {
            for (Object[] phone : phones) {
                if (last != null && last.matches("\\d+") && Long.parseLong(last) != (Long) phone[0]) continue;
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : cursor.getColumnNames()) {
                    int index = java.util.Arrays.asList(COLUMNS).indexOf(column);
                    row.add(index < 0 ? null : phone[index]);
                }
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return Phone.CONTENT_ITEM_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
