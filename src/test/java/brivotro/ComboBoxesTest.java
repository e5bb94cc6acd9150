/*
 * Checks each database-backed combo box against rows inserted straight into the test Derby
 * database. Every combo is loaded through dbl, and the shared check asserts the same rules each
 * time. The placeholder comes first, and deleted or out-of-scope rows are absent. The placeholder
 * maps to ID -1, and the chosen item maps to its row's generated ID.
 */
package brivotro;

import static brivotro.TestDerby.*;
import static org.junit.Assert.*;

import java.util.List;
import java.util.function.IntSupplier;

import javax.swing.JComboBox;

import org.junit.Test;

public class ComboBoxesTest {

    /** the placeholder leads, the absent rows are left out, and the chosen item gives its ID */
    private static List<String> check(JComboBox<String> combo, String placeholder, String item, int id, IntSupplier selectedID, String... absent) throws Exception {
        // The wait lets the check hold whether the combo fills at once or later on the event
        // thread.
        List<String> items = itemsWhenListed(combo, item);
        assertEquals(placeholder, items.get(0));
        for (String a : absent) {
            assertFalse(a, items.contains(a));
        }
        // Before any choice the placeholder is selected, so the ID is -1.
        assertEquals(-1, selectedID.getAsInt());
        combo.setSelectedItem(item);
        assertEquals(id, selectedID.getAsInt());
        // Going back to the placeholder must reset the ID, not keep the last row's.
        combo.setSelectedIndex(0);
        assertEquals(-1, selectedID.getAsInt());
        return items;
    }

    @Test
    public void regionAndAreaCombosListTheirRows() throws Exception {
        // The deleted region is inserted first, and the check lists it as absent.
        insert("INSERT INTO REGION (TITLE,DELETED) VALUES (?,?)", "Old North", true);
        int north = insert("INSERT INTO REGION (TITLE) VALUES (?)", "North");
        RegionComboBox regions = new RegionComboBox();
        regions.loadData(dbl);
        check(regions, "Select Region", "North", north, regions::getSelectedRegionID, "Old North");

        // north + 1 is simply a region ID other than north, so this area must be filtered out.
        insert("INSERT INTO AREA (TITLE,REGION_ID) VALUES (?,?)", "Other Region Area", north + 1);
        insert("INSERT INTO AREA (TITLE,REGION_ID,DELETED) VALUES (?,?,?)", "Closed Area", north, true);
        int saddar = insert("INSERT INTO AREA (TITLE,REGION_ID) VALUES (?,?)", "Saddar", north);
        AreaComboBox areas = new AreaComboBox();
        // Loading twice and then expecting exactly two items shows that a reload replaces the list
        // rather than adding a second placeholder and a duplicate.
        areas.loadData(dbl, north);
        areas.loadData(dbl, north);
        assertEquals(List.of("Select Area", "Saddar"), check(areas, "Select Area", "Saddar", saddar, areas::getSelectedAreaID));
    }

    @Test
    public void salesOfficerComboListsTheOfficersOfTheArea() throws Exception {
        String sql = "INSERT INTO SALES_OFFICER (PARTY_ID,AREA_ID,DELETED) VALUES (?,?,?)";
        // The inner insert's generated PARTY ID becomes PARTY_ID. This officer sits in area 99, so
        // loading area 5 leaves it out.
        insert(sql, insert("INSERT INTO PARTY (NAME) VALUES (?)", "Far Officer"), 99, false);
        // Same area 5 but deleted, so it must be left out too.
        insert(sql, insert("INSERT INTO PARTY (NAME) VALUES (?)", "Gone Officer"), 5, true);
        int near = insert(sql, insert("INSERT INTO PARTY (NAME) VALUES (?)", "Near Officer"), 5, false);
        SalesOfficerComboBox officers = new SalesOfficerComboBox();
        // Loaded twice, as with areas, to prove no duplicates.
        officers.loadData(dbl, 5);
        officers.loadData(dbl, 5);
        assertEquals(List.of("Select Sales Officer", "Near Officer"),
                check(officers, "Select Sales Officer", "Near Officer", near, officers::getSelectedSalesOfficerID));
    }

    @Test
    public void wareHouseComboListsWareHouses() throws Exception {
        // The table name is used exactly as the schema spells it.
        int store = insert("INSERT INTO WHAREHOSUE (TITLE) VALUES (?)", "Main Store");
        WhareHouseJComboBox wareHouses = new WhareHouseJComboBox();
        wareHouses.loadData(dbl);
        check(wareHouses, "Select Warehouse", "Main Store", store, wareHouses::getSelectedWhareHouseID);
    }

    @Test
    public void currencyAndBankAccountCombosListCurrencyRows() throws Exception {
        String sql = "INSERT INTO CURRENCY (SIGN,CURRENT_RATE,ACCOUNT_NO,ACCOUNT_TITLE,BANK_NAME,COUNTRY,DELETED) VALUES (?,?,?,?,?,?,?)";
        insert(sql, "OLD", 1.5, "X-9", "Closed", "Bank", "Nowhere", true);
        int sar = insert(sql, "SAR", 74.5, "PK-001", "Shop Account", "City Bank", "Pakistan", false);
        CurrencyJComboBox currencies = new CurrencyJComboBox();
        currencies.loadData(dbl);
        check(currencies, "Select currency", "SAR", sar, currencies::getSelectedCurrencyID, "OLD");
        // check ends on the placeholder, where the rate is 0.0.
        assertEquals(0.0, currencies.getSelectedCurrencyRate(), 0);
        currencies.setSelectedItem("SAR");
        assertEquals(74.5, currencies.getSelectedCurrencyRate(), 0);

        BankAccountComboBox accounts = new BankAccountComboBox();
        accounts.loadData(dbl);
        // The item text is ACCOUNT_NO joined to ACCOUNT_TITLE with no separator ("PK-001" + "Shop
        // Account"). The ID it gives is that currency row's ID.
        check(accounts, "Select Bank Account", "PK-001Shop Account", sar, accounts::getSelectedBankAccountID, "X-9Closed");
    }
}
