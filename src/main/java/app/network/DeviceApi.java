package app.network;

import java.util.HashMap;

import n.k0;

import p.d;
import p.i0.i_2;
import p.i0.p_2;
import p.i0.s;

public interface DeviceApi {
    /**
     * The customer_id and package_name arguments fill the matching placeholders in this path.
     */
    @p_2("rest/{customer_id}/apps/{package_name}/devices")
    d<k0> registerDevice(
            @i_2("Content-Type") String content_type,
            @i_2("Accept") String accept,
            @i_2("X-Carma-Authentication-Token") String token,
            @s("customer_id") String customer_id,
            @s("package_name") String package_name,
            @p.i0.a HashMap<String,Object> body);
}
