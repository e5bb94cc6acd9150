/*
 * Installs, for the word-case type only, a document filter that upper-cases each character that
 * follows whitespace or starts the document; for any other type the field is left as it is. Both
 * insert and replace edits take the same path, so typing, pasting and setText are all treated
 * alike.
 */
package quettainstitute;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Validations applied to text fields as the user types.
 */
public class QI_JTextField {

    /**
     * text is kept as typed
     */
    public static final int STRING_VALIDATION = 0;
    /**
     * first letter of each word in upper case
     */
    public static final int WORD_CASE_VALIDATION = 1;

    public void validateThis(JTextField field, int type) {
        // STRING_VALIDATION and any unknown number both end here with no filter set.
        if (type != WORD_CASE_VALIDATION) {
            return;
        }
        ((AbstractDocument) field.getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
                // An insert is a replace of zero characters, so both edits share one capitalising
                // rule.
                replace(fb, offset, 0, text, attr);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                if (text != null) {
                    char[] chars = text.toCharArray();
                    // The character just before the edit decides the first letter; at offset 0 a
                    // space is assumed, so the first letter of the document is capitalised.
                    char before = offset > 0 ? fb.getDocument().getText(offset - 1, 1).charAt(0) : ' ';
                    for (int i = 0; i < chars.length; i++) {
                        if (Character.isWhitespace(before)) {
                            chars[i] = Character.toUpperCase(chars[i]);
                        }
                        // Tracking the changed character lets one pasted string be handled word by
                        // word: "ali khan" becomes "Ali Khan", while "o'neil" gives "O'neil"
                        // because an apostrophe is not whitespace.
                        before = chars[i];
                    }
                    text = new String(chars);
                }
                // A null text reaches the document unchanged.
                fb.replace(offset, length, text, attrs);
            }
        });
    }
}
