/*
 * Holds five int constants, one for each VPN settings entry, from general through routing.
 */
package unnamed;

public final class VpnSettingIds {
    public static final int general_settings = 2131034112;
    public static final int vpn_authentification = 2131034113;
    public static final int vpn_ipsettings = 2131034114;
    public static final int vpn_obscure = 2131034115;
    public static final int vpn_routing = 2131034116;
}
