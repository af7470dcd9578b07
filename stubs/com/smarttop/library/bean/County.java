// Stand-in for the smarttop JD-style address selector (not served): a county (district).
package com.smarttop.library.bean;

public class County {
    public String name;
    public String code;
}
