/*
 * Holds integer department codes; 11 to 16 are two-digit codes that start with 1, the admin group
 * named below, and 2 to 9 are single-digit top-level codes.
 */
package brivotro;

public class Departments {
    
    /**
     * Admin -> REGION , AREA, WHAREHOUSES
     */
    public static int REGION_AREA_WHAREHOUSE = 1;
    public static int REGION = 11;
    public static int AREA = 12;
    public static int WHAREHOUSE = 13;
    public static int SALES_OFFICER = 14;
    public static int CURRENCY = 15;
    public static int ASSETS = 16;
    public static int GULF_LEDGER = 2;
    public static int DIARY = 3;
    public static int BANKS_CHEQUES = 4;
    public static int STOCK = 5;
    public static int PURCHASE = 6;
    public static int SALE = 7;
    public static int CURRENCY_STOCK = 8;
    public static int EXPENSE = 9;
    
    
}
