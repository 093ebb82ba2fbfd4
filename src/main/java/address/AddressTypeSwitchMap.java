/*
 * Maps HeaderSwitchMap constants by ordinal to case numbers for switches: AdministrativeArea is 1,
 * PostalCode is 2, and every other constant is 0.
 */
package address;

public abstract class AddressTypeSwitchMap {
    public static final int[] $SwitchMap$address$HeaderSwitchMap;

    static {
        int[] map = new int[HeaderSwitchMap.values().length];
        try {
            map[HeaderSwitchMap.AdministrativeArea.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[HeaderSwitchMap.PostalCode.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$address$HeaderSwitchMap = map;
    }
}
