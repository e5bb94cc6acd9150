package brivotro;

import static brivotro.TestDerby.*;
import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

public class FormsTest {

    @Test
    public void partySubmitGivesTheNewIdByCodeOrByNameAndAddress() throws Exception {
        Party party = new Party(dbl);
        party.codeField.setText("C-77");
        type(party.nameField, "ali khan");
        assertEquals("Ali Khan", party.nameField.getText());
        party.addressField.setText("main road");
        int id = party.submit();
        assertEquals(List.of(id), column("SELECT ID FROM PARTY WHERE CODE='C-77' AND NAME='Ali Khan' AND ADDRESS='Main Road'"));

        party.reset();
        type(party.nameField, "o'neil");
        type(party.addressField, "dock 4");
        id = party.submit();
        assertEquals(List.of(id), column("SELECT ID FROM PARTY WHERE NAME=? AND ADDRESS=?", "O'neil", "Dock 4"));
    }

    @Test
    public void diaryEntryTakesTheDateOfTheDateField() throws Exception {
        Diary_Tool diary = new Diary_Tool(dbl);
        QI_DateField date = new QI_DateField();
        int id = diary.submit(Departments.DIARY, true, "cheque's copy", 7, date.getDateForDerbySql());
        assertTrue(id > 0);
        assertEquals(List.of(java.sql.Date.valueOf(java.time.LocalDate.now())), column("SELECT CREATION_DATE FROM DIARY WHERE ID=? AND DESCRIPTION='cheque''s copy'", id));
        assertEquals(-1, diary.submit(Departments.DIARY, false, "bad date", 7, "31-13-2024"));
    }
}
