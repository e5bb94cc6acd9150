/*
 * Declares an empty public class with no fields or methods.
 */
package brivotro;

public class Product_Stocks_View {
}
