/*
 * Plain holder of four product strings, with no behavior of its own.
 */
package app.game.click;

public final class ProductInfo {
    public String detail;
    public String code;
    public String name;
    public String price;
}
