// Stand-in for Numismatic Overhaul's CurrencyComponent: a purse in raw units.
package com.glisco.numismaticoverhaul.currency;

public class CurrencyComponent {
    private long value;

    public long getValue() {
        return value;
    }

    public void modify(long amount) {
        value += amount;
    }
}
