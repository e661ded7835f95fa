package com.mg.xyvideo.utils.statistics

/** The server's answer to a report; nothing reads it. */
class BuryingPointRec
