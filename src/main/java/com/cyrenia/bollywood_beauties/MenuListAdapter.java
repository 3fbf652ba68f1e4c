package com.cyrenia.bollywood_beauties;

/**
 * Type of MainActivity's unused menu adapter field; nothing creates one.
 */
public class MenuListAdapter {
}
