// Stand-in for the ad service's ad type, as its listeners receive it.
package com.facebook.ads;

public interface Ad {
}
