// Replacement for the FlycoAnimation library (no registry serves it): marks a dialog that drops in from the top with a bounce (NormalDialog plays it).
package com.flyco.animation.BounceEnter;

public class BounceTopEnter {
}
