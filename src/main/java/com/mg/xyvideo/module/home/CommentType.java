/*
 * Only DEFAULT is defined, and its value 30 selects the by-likes order.
 */
package com.mg.xyvideo.module.home;

/** Comment order (the server's sortOrder): 30 by likes, 20 newest first, 10 oldest first. */
public class CommentType {
    public static final int DEFAULT = 30;
}
