// Stand-in for the download library: the download's extra details; callers read none, so it is always null.
package com.download.library;

/**
 * Extra is empty here, unlike the library's Extra, which carries download details such as the URL.
 */
public class Extra {
}
