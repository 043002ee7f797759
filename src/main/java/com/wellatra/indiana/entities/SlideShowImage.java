package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * Empty Serializable type that declares no fields or methods.
 */
public class SlideShowImage implements Serializable {
}
