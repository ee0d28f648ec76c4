// Replacement for the FlycoAnimation library (no registry serves it): a fade-out exit; callers only create it, none passes it on.
package com.flyco.animation.FadeExit;

public class FadeExit {
}
