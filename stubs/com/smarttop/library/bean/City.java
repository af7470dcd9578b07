// Stand-in for the smarttop JD-style address selector (not served): a city.
package com.smarttop.library.bean;

public class City {
    public String name;
    public String code;
}
