// Stand-in for the smarttop JD-style address selector (not served): a province.
package com.smarttop.library.bean;

public class Province {
    public String name;
    public String code;
}
