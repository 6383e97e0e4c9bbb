/*
 * An abstract ContentProvider base with no members of its own, extended by SharedDBProvider.
 */
package com.misavex.connectnext_sdk.localstorage;

import android.content.ContentProvider;

public abstract class BaseContentProvider extends ContentProvider {
}
