/*
 * Holds mission-center data: a fanatic_button flag, a SignInBean with sign_in_row and
 * total_sign_in counts plus a per-day list, total and today integral scores, and a list of
 * TasksBean tasks. Every field is private and accessed through plain getters and setters. These
 * hand back the stored references, so lists returned by getTasks or getSign_in_list are the live
 * lists and edits through them change the bean. All nested types implement Serializable, which
 * Java serialization needs because the outer bean reaches them through its fields.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class MissionCenterBean implements Serializable {

    private int fanatic_button;//1-有、0-无
    private SignInBean sign_in;
    /**
     * Integral totals are ints and default to 0, so a bean with no data shows zero points rather
     * than failing.
     */
    private int total_integral;
    private int today_integral;
    private List<TasksBean> tasks;

    public int getFanatic_button() {
        return fanatic_button;
    }

    public void setFanatic_button(int fanatic_button) {
        this.fanatic_button = fanatic_button;
    }

    public SignInBean getSign_in() {
        return sign_in;
    }

    public void setSign_in(SignInBean sign_in) {
        this.sign_in = sign_in;
    }

    public int getTotal_integral() {
        return total_integral;
    }

    public void setTotal_integral(int total_integral) {
        this.total_integral = total_integral;
    }

    public int getToday_integral() {
        return today_integral;
    }

    public void setToday_integral(int today_integral) {
        this.today_integral = today_integral;
    }

    public List<TasksBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<TasksBean> tasks) {
        this.tasks = tasks;
    }

    /**
     * The sample shows seven daily entries with status "0" or "1"; sign_in_row and total_sign_in
     * are separate ints and nothing in this class computes them from the list.
     */
    public static class SignInBean implements Serializable {
        /**
         * sign_in_row : 3
         * sign_in_list : [{"integral":"5","date":"2021-02-06","status":"0"},{"integral":"5","date":"2021-02-07","status":"0"},{"integral":"5","date":"2021-02-08","status":"0"},{"integral":"5","date":"2021-02-09","status":"0"},{"integral":"5","date":"2021-02-10","status":"0"},{"integral":"5","date":"2021-02-11","status":"1"},{"integral":"5","date":"2021-02-12","status":"1"}]
         * total_sign_in : 3
         */

        private int sign_in_row;
        private int total_sign_in;
        /**
         * Unless set, sign_in_list is null rather than empty, so callers check it before
         * iterating.
         */
        private List<SignInListBean> sign_in_list;

        public int getSign_in_row() {
            return sign_in_row;
        }

        public void setSign_in_row(int sign_in_row) {
            this.sign_in_row = sign_in_row;
        }

        public int getTotal_sign_in() {
            return total_sign_in;
        }

        public void setTotal_sign_in(int total_sign_in) {
            this.total_sign_in = total_sign_in;
        }

        public List<SignInListBean> getSign_in_list() {
            return sign_in_list;
        }

        public void setSign_in_list(List<SignInListBean> sign_in_list) {
            this.sign_in_list = sign_in_list;
        }

        /**
         * Every field here, including integral, is a string, so summing points needs parsing and a
         * status check uses string equality, e.g. "1".equals(entry.getStatus()) for a signed day.
         */
        public static class SignInListBean  implements Serializable{
            /**
             * integral : 5 // 积分
             * date : 2021-02-06
             * status : 0    0 -未签到  1-已签到
             */

            private String integral;
            private String date;
            private String status;

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }

    /**
     * image and daily_max_score are absent from the sample, so they stay null and 0 unless the
     * source supplies them.
     */
    public static class TasksBean  implements Serializable{
        /**
         * is_valid : 1
         * description : 用户完成提现申请后即可获得积分奖励；
         * status : 0
         * name : 用户提现奖励
         * score : 5
         * type : 6
         * total_reward : 1
         * id : 6
         */

        private String image;
        private int is_valid;
        private String description;
        /**
         * status is an int here while sign-in entries keep it as a string, so checks differ:
         * task.getStatus() == 1 versus "1".equals(entry.getStatus()).
         */
        private int status;
        private String name;
        private int score;
        private int type;
        private int total_reward;
        private int id;
        /**
         * daily_max_score and score are separate values; nothing in this class caps score by it.
         */
        private int daily_max_score;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIs_valid() {
            return is_valid;
        }

        public void setIs_valid(int is_valid) {
            this.is_valid = is_valid;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTotal_reward() {
            return total_reward;
        }

        public void setTotal_reward(int total_reward) {
            this.total_reward = total_reward;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDaily_max_score() {
            return daily_max_score;
        }

        public void setDaily_max_score(int daily_max_score) {
            this.daily_max_score = daily_max_score;
        }
    }
}
