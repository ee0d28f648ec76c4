/*
 * Mirrors a three-level record: TaskList2 carries an int err, a String errMsg and a DataEntity;
 * DataEntity holds three lists of Entity; each Entity is a flat record of strings, ints, booleans
 * and one wildcard list. Nothing here validates, copies or computes anything: every setter stores
 * its argument as given and every getter hands back the stored value or reference. Until a setter
 * runs, int fields read 0, booleans false, and every String, list and nested object null, so
 * callers walking getData().getL0() must check each step for null.
 */
package com.mz.beautysite.model;

import java.util.List;

public class TaskList2 {

    private int err;
    private String errMsg;
    /**
     * data stays null until setData is called; getData then returns that same instance, so changes
     * made through it are seen by anyone holding this TaskList2.
     */
    private DataEntity data;

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getErr() {
        return err;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * The three lists share element type Entity and differ only in which accessor reaches them;
     * none is created here, so each getter returns null until its setter is called.
     */
    public static class DataEntity {
        private List<Entity> L1;
        private List<Entity> L0;
        private List<Entity> L2;

        public List<Entity> getL2() {
            return L2;
        }

        /**
         * Here the parameter is lowercase l2, so the bare L2 on the left already names the field.
         */
        public void setL2(List<Entity> l2) {
            L2 = l2;
        }

        /**
         * The parameter has the same name as the field, so this.L0 is required; a bare L0 = L0
         * would assign the parameter to itself and leave the field null.
         */
        public void setL0(List<Entity> L0) {
            this.L0 = L0;
        }

        public void setL1(List<Entity> L1) {
            this.L1 = L1;
        }

        public List<Entity> getL0() {
            return L0;
        }

        public List<Entity> getL1() {
            return L1;
        }

        public static class Entity {

            private String _id;
            private String name;
            private boolean junior;
            private boolean senior;
            private String script;
            private String desc;
            private int minlevel;
            private int maxlevel;
            private int cycle;
            private int times;
            private int finishTimes;
            private boolean isEnable;
            private int rewardType;
            private String reward;
            private int exp;
            private String icon;
            private int type;
            private String link;
            private String updatedAt;
            /**
             * The wildcard type lets any List be stored, but callers can read elements only as
             * Object and cannot add anything except null without a cast.
             */
            private List<?> triggers;

            public void set_id(String _id) {
                this._id = _id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setJunior(boolean junior) {
                this.junior = junior;
            }

            public void setSenior(boolean senior) {
                this.senior = senior;
            }

            public void setScript(String script) {
                this.script = script;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setMinlevel(int minlevel) {
                this.minlevel = minlevel;
            }

            public void setMaxlevel(int maxlevel) {
                this.maxlevel = maxlevel;
            }

            public void setCycle(int cycle) {
                this.cycle = cycle;
            }

            public void setTimes(int times) {
                this.times = times;
            }

            public void setRewardType(int rewardType) {
                this.rewardType = rewardType;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }

            public void setExp(int exp) {
                this.exp = exp;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            /**
             * The setter and getter for isEnable follow the JavaBeans boolean pattern of set or is
             * plus the capitalised name, which is why the getter reads isIsEnable.
             */
            public void setIsEnable(boolean isEnable) {
                this.isEnable = isEnable;
            }

            /**
             * finishTimes and times are independent ints; no code here compares them or keeps one
             * within the other.
             */
            public void setFinishTimes(int finishTimes) {
                this.finishTimes = finishTimes;
            }

            public void setTriggers(List<?> triggers) {
                this.triggers = triggers;
            }

            /**
             * Getters return the stored values directly; String and List results are the same
             * references passed to the setters, so mutating a returned list changes this Entity.
             */
            public String get_id() {
                return _id;
            }

            public String getName() {
                return name;
            }

            public boolean isJunior() {
                return junior;
            }

            public boolean isSenior() {
                return senior;
            }

            public String getScript() {
                return script;
            }

            public String getDesc() {
                return desc;
            }

            public int getMinlevel() {
                return minlevel;
            }

            public int getMaxlevel() {
                return maxlevel;
            }

            public int getCycle() {
                return cycle;
            }

            public int getTimes() {
                return times;
            }

            public int getRewardType() {
                return rewardType;
            }

            public String getReward() {
                return reward;
            }

            public int getExp() {
                return exp;
            }

            public String getIcon() {
                return icon;
            }

            public int getType() {
                return type;
            }

            public String getLink() {
                return link;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public boolean isIsEnable() {
                return isEnable;
            }

            public int getFinishTimes() {
                return finishTimes;
            }

            public List<?> getTriggers() {
                return triggers;
            }
        }
    }
}
