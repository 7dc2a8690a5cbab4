package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.Destination;

/**
 * A place picked on the address search screen. Which nested type is posted tells what the place
 * is for: the first home/office address, or a change of it.
 */
public class SearchAddressEvent {

    public static class HomeAddress {
        private Destination homeAddress;

        public Destination getHomeAddress() {
            return homeAddress;
        }

        public void setHomeAddress(Destination homeAddress) {
            this.homeAddress = homeAddress;
        }
    }

    public static class OfficeAddress {
        private Destination officeAddress;

        public Destination getOfficeAddress() {
            return officeAddress;
        }

        public void setOfficeAddress(Destination officeAddress) {
            this.officeAddress = officeAddress;
        }
    }

    public static class ChangeHomeAddress {
        private Destination homeAddress;

        public Destination getHomeAddress() {
            return homeAddress;
        }

        public void setHomeAddress(Destination homeAddress) {
            this.homeAddress = homeAddress;
        }
    }

    public static class ChangeOfficeAddress {
        private Destination officeAddress;

        public Destination getOfficeAddress() {
            return officeAddress;
        }

        public void setOfficeAddress(Destination officeAddress) {
            this.officeAddress = officeAddress;
        }
    }
}
