// Stand-in for Baidu OverlayOptions
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
