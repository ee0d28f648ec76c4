/*
 * Models a task-list reply as a tree. An outer wrapper holds err, errMsg and data; data holds an
 * int type and a missions object; and missions holds seven separate lists, L1 to L7, all of the
 * task record FEntity. Each layer is plain mutable data with no logic, so reading a task means
 * calling getData, getMissions and then a list getter, with a null check at each step. Lists are
 * returned as stored, without copying.
 */
package com.mz.beautysite.model;

import java.util.List;

/**
 * err and data are independent: err reads 0 when absent, and a reply carrying only an error leaves
 * getData returning null.
 */
public class TaskList {

    private int err;
    private DataEntity data;
    private String errMsg;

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

    public static class DataEntity {
        private int type;
        private MissionsEntity missions;

        public void setType(int type) {
            this.type = type;
        }

        public void setMissions(MissionsEntity missions) {
            this.missions = missions;
        }

        public int getType() {
            return type;
        }

        public MissionsEntity getMissions() {
            return missions;
        }

        public static class MissionsEntity {
            /**
             * The seven lists are independent fields of one element type. An absent key leaves
             * only that list null while the others still fill, and an empty JSON array gives an
             * empty list rather than null.
             */
            private List<FEntity> L1;
            private List<FEntity> L2;
            private List<FEntity> L3;
            private List<FEntity> L4;
            private List<FEntity> L5;
            private List<FEntity> L6;
            private List<FEntity> L7;

            public List<FEntity> getL4() {
                return L4;
            }

            /**
             * The parameter is the lowercase l4 while the field is L4; Java is case-sensitive, so
             * the bare assignment reaches the field without this.
             */
            public void setL4(List<FEntity> l4) {
                L4 = l4;
            }

            public List<FEntity> getL5() {
                return L5;
            }

            public void setL5(List<FEntity> l5) {
                L5 = l5;
            }

            public List<FEntity> getL6() {
                return L6;
            }

            public void setL6(List<FEntity> l6) {
                L6 = l6;
            }

            public List<FEntity> getL7() {
                return L7;
            }

            public void setL7(List<FEntity> l7) {
                L7 = l7;
            }

            public List<FEntity> getL2() {
                return L2;
            }

            public void setL2(List<FEntity> l2) {
                L2 = l2;
            }

            public List<FEntity> getL3() {
                return L3;
            }

            public void setL3(List<FEntity> l3) {
                L3 = l3;
            }

            /**
             * Here the parameter has the field's own name, L1, so the this qualifier is what makes
             * the assignment reach the field rather than the parameter.
             */
            public void setL1(List<FEntity> L1) {
                this.L1 = L1;
            }

            public List<FEntity> getL1() {
                return L1;
            }

            /**
             * One task record. Ints read 0, booleans false, and strings and triggers null when
             * their keys are absent, so a missing value looks the same as a real 0 or false.
             */
            public static class FEntity {

                /**
                 * The leading underscores in __v and _id are kept so that name-based binding can
                 * match keys spelled the same way; the accessors set__v, get__v, set_id and get_id
                 * follow that spelling.
                 */
                private int __v;
                private String _id;
                /**
                 * finishTimes and times are stored as given, and no check here relates one to the
                 * other.
                 */
                private int finishTimes;
                private String updatedAt;
                private String createdAt;
                private String name;
                /**
                 * junior and senior are two separate flags, and no rule in this class ties them
                 * together.
                 */
                private boolean junior;
                private boolean senior;
                private String script;
                private String desc;
                private int level;
                private int cycle;
                private int times;
                private int rewardType;
                private String reward;
                /**
                 * The field name keeps the is prefix, so its getter reads isIsEnable; renaming the
                 * field would change the key it binds to.
                 */
                private boolean isEnable;
                private List<String> triggers;

                public int getFinishTimes() {
                    return finishTimes;
                }

                public void setFinishTimes(int finishTimes) {
                    this.finishTimes = finishTimes;
                }

                public void set_id(String _id) {
                    this._id = _id;
                }

                public void setUpdatedAt(String updatedAt) {
                    this.updatedAt = updatedAt;
                }

                public void setCreatedAt(String createdAt) {
                    this.createdAt = createdAt;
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

                public void setLevel(int level) {
                    this.level = level;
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

                public void set__v(int __v) {
                    this.__v = __v;
                }

                public void setIsEnable(boolean isEnable) {
                    this.isEnable = isEnable;
                }

                public void setTriggers(List<String> triggers) {
                    this.triggers = triggers;
                }

                public String get_id() {
                    return _id;
                }

                public String getUpdatedAt() {
                    return updatedAt;
                }

                public String getCreatedAt() {
                    return createdAt;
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

                public int getLevel() {
                    return level;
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

                public int get__v() {
                    return __v;
                }

                public boolean isIsEnable() {
                    return isEnable;
                }

                public List<String> getTriggers() {
                    return triggers;
                }
            }
        }
    }
}
