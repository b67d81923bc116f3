package app.ads.vivo.base;

// A login's settings: vivo's login needs none.
public class AdConfig {
}
