/*
 * Stateless checks on an EditText's current text. None of them trims, so a field of spaces is not
 * empty.
 */
package app.storage;

import android.util.Patterns;
import android.widget.EditText;

/**
 * Checks for the account forms. Each method answers true when the field fails its check, so the
 * callers show an error for a true result.
 */
public class EmailValidator {

    public boolean isEmpty(EditText field) {
        return field.getText().toString().isEmpty();
    }

    public boolean isInvalidEmail(EditText field) {
        // The whole text must match Android's Patterns.EMAIL_ADDRESS, so surrounding spaces fail.
        return !Patterns.EMAIL_ADDRESS.matcher(field.getText().toString()).matches();
    }

    /**
     * A password shorter than five characters is refused.
     */
    public boolean isInvalidPassword(EditText field) {
        // Example: "abcd" fails and "abcde" passes.
        return field.getText().toString().length() < 5;
    }
}
