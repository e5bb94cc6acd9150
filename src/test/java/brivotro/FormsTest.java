/*
 * Runs the data-entry forms against the shared test database through dbl, then reads the stored
 * rows back with parameterised queries. Text is typed key by key, so the fields' word-case filter
 * acts as it would for a user. A submit's returned ID, or its boolean result, is matched against
 * what actually landed in the tables.
 */
package brivotro;

import static brivotro.TestDerby.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.Test;

public class FormsTest {

    @Test
    public void partySubmitGivesTheNewIdByCodeOrByNameAndAddress() throws Exception {
        Party party = new Party(dbl);
        party.codeField.setText("C-77");
        type(party.nameField, "ali khan");
        assertEquals("Ali Khan", party.nameField.getText());
        // setText also passes through the field's document, and the query expects 'Main Road'.
        party.addressField.setText("main road");
        int id = party.submit();
        assertEquals(List.of(id), column("SELECT ID FROM PARTY WHERE CODE='C-77' AND NAME='Ali Khan' AND ADDRESS='Main Road'"));

        party.reset();
        // The apostrophe is not whitespace, so the name is stored as "O'neil". The query below
        // uses parameters, so the quote needs no escaping.
        type(party.nameField, "o'neil");
        type(party.addressField, "dock 4");
        id = party.submit();
        assertEquals(List.of(id), column("SELECT ID FROM PARTY WHERE NAME=? AND ADDRESS=?", "O'neil", "Dock 4"));
    }

    @Test
    public void diaryEntryTakesTheDateOfTheDateField() throws Exception {
        Diary_Tool diary = new Diary_Tool(dbl);
        QI_DateField date = new QI_DateField();
        // The date comes from a fresh date field, so the stored CREATION_DATE must be today.
        int id = diary.submit(Departments.DIARY, true, "cheque's copy", 7, date.getDateForDerbySql());
        assertTrue(id > 0);
        assertEquals(List.of(java.sql.Date.valueOf(java.time.LocalDate.now())), column("SELECT CREATION_DATE FROM DIARY WHERE ID=? AND DESCRIPTION='cheque''s copy'", id));
        // "31-13-2024" has no month 13, and a failed submit gives -1.
        assertEquals(-1, diary.submit(Departments.DIARY, false, "bad date", 7, "31-13-2024"));
    }

    private static boolean newLedger(String code, String name) throws Exception {
        NewLeadgerForm form = new NewLeadgerForm(dbl, null);
        form.party.codeField.setText(code);
        type(form.party.nameField, name);
        return form.submit();
    }

    @Test
    public void newLedgerFormMakesThePartyAndItsLedgerOrNeither() throws Exception {
        assertTrue(newLedger("AC-9", "hamid stores"));
        assertEquals(List.of("Hamid Stores"), column("SELECT PARTY.NAME FROM LEDGER INNER JOIN PARTY ON LEDGER.PARTY=PARTY.ID WHERE ACCOUNT_NO='AC-9'"));

        Object ledgers = column("SELECT COUNT(*) FROM LEDGER").get(0);
        // A 101-character name must make the submit fail and leave the ledger count as it was.
        assertFalse(newLedger("AC-10", "x".repeat(101)));
        assertEquals(ledgers, column("SELECT COUNT(*) FROM LEDGER").get(0));
    }

    @Test
    public void ledgerViewerShowsTheLedgersMadeByTheForm() throws Exception {
        assertTrue(newLedger("L-1", "first ledger"));
        assertTrue(newLedger("L-2", "second ledger"));
        LedgerViewer viewer = new LedgerViewer(dbl, null, null);
        // Loaded twice: the row count must still equal the LEDGER count, so a reload does not
        // append duplicates.
        viewer.loadData(null);
        viewer.loadData(null);
        List<String> names = new ArrayList<>();
        for (int row = 0; row < viewer.dtm.getRowCount(); row++) {
            names.add(viewer.dtm.getValueAt(row, 1) + " " + viewer.dtm.getValueAt(row, 2));
        }
        assertTrue(names.containsAll(List.of("L-1 First Ledger", "L-2 Second Ledger")));
        assertEquals(column("SELECT COUNT(*) FROM LEDGER").get(0), names.size());
        // Column 1 holds the account number and column 2 the party name, out of five columns.
        assertEquals(5, viewer.dtm.getColumnCount());
        assertNotNull(find(viewer, JTable.class));
    }
}
